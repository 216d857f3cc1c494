// Stand-in for Baidu's location SDK (a device, not rebuilt): one location fix, as LocationClient
// reports it.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String country;
    String province;
    String city;
    String district;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    /**
     * Null in this stub; the SDK gives street details when addresses are requested.
     */
    public String getStreet() { return null; }

    public String getTown() { return null; }

    public String getAdCode() { return null; }

    public String getAddrStr() { return country + province + city + (district == null ? "" : district); }
}
