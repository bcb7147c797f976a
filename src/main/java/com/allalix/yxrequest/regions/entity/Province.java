/*
 * Tree of a province's cities and their counties.
 */
package com.allalix.yxrequest.regions.entity;

import java.util.List;

public class Province {
    private List<City> cities;
    private String name;

    public List<City> getCities() { return cities; }
    public String getName() { return name; }

    /**
     * Counties reuse the City type, so each county has its own counties list, which may be null.
     */
    public static class City {
        private String name;
        private List<City> counties;

        public String getName() { return name; }
        public List<City> getCounties() { return counties; }
    }

}
