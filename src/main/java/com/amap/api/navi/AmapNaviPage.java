package com.amap.api.navi;

/**
 * The SDK's own navigation page (one per process) and the kind of navigation it shows.
 */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviType naviType = AmapNaviType.DRIVER;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }
}
