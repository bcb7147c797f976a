/*
 * Three-level region tree: the top Region holds Province children and each Province holds City
 * children, which are leaves with only a name.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.util.List;

public class ExamPaperCityFilter {
    private Region region;

    public Region getRegion() { return region; }

    public static class City {
        private String name;

        public String getName() { return name; }
    }

    /**
     * Separate from regions.entity.Province, which holds cities and counties under different field
     * names.
     */
    public static class Province {
        private String name;
        private List<City> children;

        public String getName() { return name; }
        public List<City> getChildren() { return children; }
    }

    public static class Region {
        private List<Province> children;

        public List<Province> getChildren() { return children; }
    }

}
