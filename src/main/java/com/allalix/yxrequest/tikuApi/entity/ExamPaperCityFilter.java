package com.allalix.yxrequest.tikuApi.entity;

public class ExamPaperCityFilter {
    private Region region;

    public Region getRegion() { return region; }

    public static class City {
    }

    public static class Province {
    }

    public static class Region {
    }

}
