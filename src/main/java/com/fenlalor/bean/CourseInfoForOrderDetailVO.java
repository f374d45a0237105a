package com.fenlalor.bean;

import java.util.List;

/** Team (group lesson) part of an order detail: group number, partner name and phone, meeting place, members' heads. */
public class CourseInfoForOrderDetailVO {
    private String courseGroupNo;
    private String name;
    private String phone;
    private String joinAssemblePlace;
    private List<String> usersHead;

    public String getCourseGroupNo() { return courseGroupNo; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getJoinAssemblePlace() { return joinAssemblePlace; }
    public List<String> getUsersHead() { return usersHead; }
}
