package com.allalix.yxrequest.v3.exam.entity;

public class ExamPublishStatus {
}
