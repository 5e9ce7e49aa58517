/*
 * Jackson TypeReference subclass that carries the full type
 * ResponseListData<InvoicePostQueryInfo>, letting the mapper bind a response to it despite
 * erasure.
 */
package com.ralvano.etc2mobile.view.fragment;

import com.ralvano.etc2mobile.data.entity.InvoicePostQueryInfo;
import com.ralvano.etc2mobile.data.entity.ResponseListData;

import org.codehaus.jackson.type.TypeReference;

class InvoiceRecordTypeReference extends TypeReference<ResponseListData<InvoicePostQueryInfo>> {
    InvoiceRecordTypeReference(InvoiceRecordFragment fragment){this.fragment = fragment;}
    final InvoiceRecordFragment fragment;
}
