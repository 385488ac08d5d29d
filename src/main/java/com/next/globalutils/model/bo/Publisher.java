package com.next.globalutils.model.bo;

public class Publisher {

    public String id;
}
