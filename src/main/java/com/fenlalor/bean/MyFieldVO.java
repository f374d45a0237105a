/*
 * Mutable pairing of an Integer id with a field name plus a selection flag, and both constructors
 * leave that flag false.
 */
package com.fenlalor.bean;

public class MyFieldVO
{

    /**
     * With this no-arg form, id and fieldName stay null until their setters run.
     */
    public MyFieldVO()
    {
    }

    private boolean selector = false;

    /**
     * Boxed Integer, so an unset id reads as null rather than 0.
     */
    private Integer id;
    private String fieldName;

    public String getFieldName()
    {
        return fieldName;
    }

    public Integer getId()
    {
        return id;
    }

    public boolean isSelector()
    {
        return selector;
    }

    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setSelector(boolean selector)
    {
        this.selector = selector;
    }

    public MyFieldVO(Integer id, String fieldName)
    {
        this.id = id;
        // Sets the same false value the field initializer already gives, so the two-argument form
        // also starts unselected.
        this.selector = false;
        this.fieldName = fieldName;
    }

}
