/*
 * Holds one patient record (name, father's name, age, sex and blood group) in static fields shared
 * across the process. This lets the entry screen write it and the result screen read it without
 * Intent extras. Values stay null until first set.
 */
package com.cyvivel.finger.print.blood.suger.test.prank;

public class Patient_Report_Activity {
    /**
     * Assigns through this to static fields, so each construction overwrites the single shared
     * record; the new object holds no data of its own.
     */
    public Patient_Report_Activity(String name, String fname, String age, String sex, String bgroup) {

        this.name = name;
        this.fname = fname;
        this.age = age;
        this.sex = sex;
        this.bgroup = bgroup;
    }

    public static String bgroup;
    public static String name;
    public static String fname;
    public static String age;
    public static String sex;

    public static String getBgroup() {
        return bgroup;
    }

    public static void setBgroup(String bgroup) {
        Patient_Report_Activity.bgroup = bgroup;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        Patient_Report_Activity.name = name;
    }

    public static String getFname() {
        return fname;
    }

    public static void setFname(String fname) {
        Patient_Report_Activity.fname = fname;
    }

    public static String getAge() {
        return age;
    }

    public static void setAge(String age) {
        Patient_Report_Activity.age = age;
    }

    public static String getSex() {
        return sex;
    }

    public static void setSex(String sex) {
        Patient_Report_Activity.sex = sex;
    }
}
