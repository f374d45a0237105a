package com.fenlalor.bean;

import java.io.Serializable;
import java.util.List;

/** The group lesson of a lesson order's detail (MyOrderDetilVO): group number, name, contact, meeting place, avatars. */
public class CourseInfoForOrderDetailVO implements Serializable {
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
