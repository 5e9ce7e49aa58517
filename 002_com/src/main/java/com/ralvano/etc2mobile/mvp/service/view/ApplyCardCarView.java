/*
 * View contract for the car-details step: a form view that can open a car protocol screen by
 * index.
 */
package com.ralvano.etc2mobile.mvp.service.view;

import com.ralvano.etc2mobile.mvp.base.view.FormView;

public interface ApplyCardCarView extends FormView {
    void switchCarProtocol(int index);
}
