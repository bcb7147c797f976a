package com.allalix.yxrequest.regions.entity;

public class School {
}
