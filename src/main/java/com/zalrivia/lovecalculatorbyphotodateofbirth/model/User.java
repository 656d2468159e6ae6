/*
 * Plain mutable bean created with no arguments. Its five fields stay 0 or null until their setters
 * run, and History reuses the same fields.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth.model;

/**
 * A predefined name pair (users table), also used to carry one calculated result to WindowResult.
 */
public class User {
    private int id;
    private String name1;
    private String name2;
    private String note;
    /**
     * percentage is an int, so a result carried to WindowResult holds whole numbers only.
     */
    private int percentage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
