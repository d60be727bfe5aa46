/*
 * Declares an empty type with no fields or methods.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

public class WorkOrderItem {
}
