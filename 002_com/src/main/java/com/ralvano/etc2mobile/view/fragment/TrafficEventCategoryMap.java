/*
 * Builds a table from TrafficStatusInfo.EventOfCategory ordinals to small ints: 1 for
 * ROADCONSTRUCTION, 2 for TRAFFICACCIDENT, 3 for TRAFFICCONTROL, and 0 for any other constant.
 */
package com.ralvano.etc2mobile.view.fragment;

import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;

class TrafficEventCategoryMap
{
    static final int $SwitchMap$com$etc$etc2mobile$data$entity$TrafficStatusInfo$EventOfCategory[] = new int[TrafficStatusInfo.EventOfCategory.values().length];

    static 
    {
        // Each entry has its own try, so if the enum lacks one of these constants at run time, the
        // NoSuchFieldError is swallowed, that slot stays 0 and the remaining entries are still
        // filled.
        try
        {
            $SwitchMap$com$etc$etc2mobile$data$entity$TrafficStatusInfo$EventOfCategory[TrafficStatusInfo.EventOfCategory.ROADCONSTRUCTION.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$etc$etc2mobile$data$entity$TrafficStatusInfo$EventOfCategory[TrafficStatusInfo.EventOfCategory.TRAFFICACCIDENT.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$etc$etc2mobile$data$entity$TrafficStatusInfo$EventOfCategory[TrafficStatusInfo.EventOfCategory.TRAFFICCONTROL.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
    }


    TrafficEventCategoryMap()
    {
    }
}
