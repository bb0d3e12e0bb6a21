/*
 * Plain data holder for one weight record: an id, a date kept as text, weight, BMI, fat and a
 * free-text comment, each readable and writable through getters and setters.
 */
package com.norvelio.weight_loss_calculator.model;

public class WeightEntry {

    private long id;
    private String date;
    private double weight;
    private double bmi;
    private double fat;
    private String comment;

    /**
     * Leaves the id and numeric fields at zero and the date and comment null until setters fill
     * them.
     */
    public WeightEntry() {
    }

    /**
     * Stores each argument as given, with no range or null checks.
     */
    public WeightEntry(long id, String date, double weight, double bmi, double fat, String comment) {
        this.id = id;
        this.date = date;
        this.weight = weight;
        this.bmi = bmi;
        this.fat = fat;
        this.comment = comment;
    }

    public double getBmi() {
        return bmi;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public double getFat() {
        return fat;
    }

    public long getId() {
        return id;
    }

    public double getWeight() {
        return weight;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }


}
