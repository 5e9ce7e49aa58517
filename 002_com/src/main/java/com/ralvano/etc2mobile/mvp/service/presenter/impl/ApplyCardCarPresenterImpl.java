package com.ralvano.etc2mobile.mvp.service.presenter.impl;

import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardCarPresenter;

/**
 * 选择车辆类型实现.
 */
public class ApplyCardCarPresenterImpl extends ApplyCardCarPresenter {

    /** 车辆类型. */
    private static final String[] vehicleTypes = new String[]{"客车", "货车"};
    /** 车牌颜色. */
    private static final String[] plateColors = new String[]{"蓝色", "黄色", "绿色", "白色", "黑色"};
    /** 吨位. */
    private static final String[] weightLevels = new String[]{"货车<=2吨", "货车<=2吨", "货车<=2吨", "货车<=2吨", "货车<=2吨", "货车<=2吨"};

    private int selectedType;

    /**
     * Sheet index 2 lists plate colours, 3 vehicle types and 4 weight levels; any other index gets
     * an empty array rather than null.
     */
    @Override
    protected String[] getActionSheetItems(int which) {
        if (which == 2) {
            return plateColors;
        } else if (which == 3) {
            return vehicleTypes;
        } else if (which == 4) {
            return weightLevels;
        }
        return new String[0];
    }

    @Override
    public void onActionSheetSelected(int requestCode, int position) {
        super.onActionSheetSelected(requestCode, position);
        if (requestCode == 3) {
            selectedType = position;
        }
    }

    @Override
    public void applyVehicleType() {
        // Does nothing while no view is attached.
        if (getView() != null) {
            getView().switchCarProtocol(selectedType);
        }
    }
}
