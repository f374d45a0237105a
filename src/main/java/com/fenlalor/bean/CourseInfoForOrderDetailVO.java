package com.fenlalor.bean;

import java.io.Serializable;
import java.util.List;

/** The group lesson of a course order: group number, contact name and phone, meeting place, and members' avatars. */
public class CourseInfoForOrderDetailVO implements Serializable {
    public String courseGroupNo;
    public String name;
    public String phone;
    public String joinAssemblePlace;
    public List<String> usersHead;

    public String getCourseGroupNo() { return courseGroupNo; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getJoinAssemblePlace() { return joinAssemblePlace; }
    public List<String> getUsersHead() { return usersHead; }
}
