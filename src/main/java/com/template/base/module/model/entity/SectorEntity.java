/*
 * Groups a sector name with its list of CareerEntity items, each holding an int id, a name and a
 * boolean tag.
 */
package com.template.base.module.model.entity;

import java.util.List;

/**
 * A job sector and its careers.
 */
public class SectorEntity {
    private String sectorName;
    /**
     * careerList is null until set, and getCareerList returns the stored list itself, so changes
     * made through it reach this object.
     */
    private List<CareerEntity> careerList;

    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public List<CareerEntity> getCareerList() {
        return careerList;
    }

    public void setCareerList(List<CareerEntity> careerList) {
        this.careerList = careerList;
    }

    /**
     * One career; tag marks the chosen one.
     */
    public static class CareerEntity {
        /**
         * careerId is an int, while UserDetailInfoUpdateReq keeps careerId as a String, so passing
         * it on needs a conversion such as String.valueOf(12), which gives "12".
         */
        private int careerId;
        private String careerName;
        /**
         * tag is false on every new CareerEntity. The class never clears the tags of other items,
         * so keeping only one item chosen is up to the caller.
         */
        private boolean tag;

        public int getCareerId() {
            return careerId;
        }

        public void setCareerId(int careerId) {
            this.careerId = careerId;
        }

        public String getCareerName() {
            return careerName;
        }

        public void setCareerName(String careerName) {
            this.careerName = careerName;
        }

        public boolean isTag() {
            return tag;
        }

        public void setTag(boolean tag) {
            this.tag = tag;
        }
    }
}
