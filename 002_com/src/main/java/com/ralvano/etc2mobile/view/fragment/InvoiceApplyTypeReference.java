/*
 * Jackson TypeReference subclass whose generic superclass records
 * CommonJson4Object<InvoiceAskInfo>, so JSON can be bound to that full parameterized type.
 */
package com.ralvano.etc2mobile.view.fragment;

import com.ralvano.etc2mobile.data.entity.CommonJson4Object;
import com.ralvano.etc2mobile.data.entity.InvoiceAskInfo;

import org.codehaus.jackson.type.TypeReference;

class InvoiceApplyTypeReference extends TypeReference<CommonJson4Object<InvoiceAskInfo>> {
    InvoiceApplyTypeReference(InvoiceApplyFragment fragment){this.fragment = fragment;}
    final InvoiceApplyFragment fragment;
}
