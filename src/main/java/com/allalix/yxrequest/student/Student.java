package com.allalix.yxrequest.student;

public class Student {

}
