/*
 * Carries the full generic type, CommonJson4List of BusinessHall, so the Jackson parser can
 * rebuild that parameterized type at runtime, which a plain Class object cannot express.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.BusinessHall;
import com.ralvano.etc2mobile.data.entity.CommonJson4List;

import org.codehaus.jackson.type.TypeReference;

class BusinessHallTypeReference extends TypeReference<CommonJson4List<BusinessHall>> {
    private final BusinessHallCallback callback;

    BusinessHallTypeReference(BusinessHallCallback callback) {
        this.callback = callback;
    }
}
