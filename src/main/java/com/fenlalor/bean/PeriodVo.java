/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class PeriodVo implements Serializable {

}
