/*
 * Holds an int type, a name and an int typeIcon. The only constructor sets all three, so every
 * instance starts with each value given. All three stay changeable through public fields and
 * setters.
 */
package com.fenlalor.bean;

public class SendType {
    public String name;
    public int type;
    public int typeIcon;

    /**
     * The argument order is type, then name, then typeIcon; swapping the two ints compiles
     * silently.
     */
    public SendType(int type, String name, int typeIcon) {
        this.type = type;
        this.name = name;
        this.typeIcon = typeIcon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    /**
     * Prints type, name and typeIcon, with the name quoted.
     */
    public String toString() {
        return "SendType{type=" + type + ", name='" + name + '\'' + ", typeIcon=" + typeIcon + '}';
    }
}
