// Stand-in for the city picker library's CityConfig: the wheels shown and the province or city the
// picker starts on.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType { PRO, PRO_CITY, PRO_CITY_DIS }

    final WheelType wheelType;
    final String province;
    final String city;

    CityConfig(Builder b) {
        wheelType = b.wheelType;
        province = b.province;
        city = b.city;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public String getDefaultProvinceName() {
        return province;
    }

    public String getDefaultCityName() {
        return city;
    }

    public static class Builder {
        private WheelType wheelType = WheelType.PRO_CITY;
        private String province;
        private String city;

        public Builder setCityWheelType(WheelType type) {
            wheelType = type;
            return this;
        }

        public Builder province(String name) {
            province = name;
            return this;
        }

        public Builder city(String name) {
            city = name;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
