package com.fenlalor.app.mvp.model.entity;

/** The picked combination of a goods: its id, name ("Red - XL"), price and stock. */
public class SelectBean {
    private String id;
    private String name;
    private String price;
    private int inventory;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public int getInventory() { return inventory; }
    public void setInventory(int inventory) { this.inventory = inventory; }
}
