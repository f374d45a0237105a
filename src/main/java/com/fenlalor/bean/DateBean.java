/*
 * Empty serializable type that declares no fields, so instances carry no data.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class DateBean implements Serializable {

}
