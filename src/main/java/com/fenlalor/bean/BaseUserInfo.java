/*
 * Empty Serializable type with no fields or methods; instances carry only their class.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class BaseUserInfo implements Serializable {

}
