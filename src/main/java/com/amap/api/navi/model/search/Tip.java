/*
 * Immutable search tip made of four strings read through getters.
 */
package com.amap.api.navi.model.search;

/**
 * A search tip: the name, its district and address, and the POI type code ("|"-separated).
 */
public class Tip {
    private final String name;
    private final String district;
    private final String address;
    /**
     * Splitting this needs an escaped pattern such as split("\\|"), because String.split takes a
     * regex and a bare "|" splits between every character.
     */
    private final String typeCode;

    public Tip(String name, String district, String address, String typeCode) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.typeCode = typeCode;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
