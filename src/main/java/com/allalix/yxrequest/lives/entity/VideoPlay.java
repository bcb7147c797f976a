package com.allalix.yxrequest.lives.entity;

import java.util.List;

public class VideoPlay {
    private List<String> params;

    public List<String> getParams() { return params; }

}
