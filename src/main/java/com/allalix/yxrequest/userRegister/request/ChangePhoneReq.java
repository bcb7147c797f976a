package com.allalix.yxrequest.userRegister.request;

public class ChangePhoneReq {
    private String currentPhoneNumber;
    private String newPhoneNumber;

    public ChangePhoneReq(String currentPhoneNumber, String newPhoneNumber) {
        this.currentPhoneNumber = currentPhoneNumber;
        this.newPhoneNumber = newPhoneNumber;
    }

}
