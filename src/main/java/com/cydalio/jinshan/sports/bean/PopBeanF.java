package com.cydalio.jinshan.sports.bean;

/**
 * Element of PopBean's first list; nothing reads its content.
 */
public class PopBeanF {
}
