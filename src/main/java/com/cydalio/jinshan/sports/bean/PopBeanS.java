package com.cydalio.jinshan.sports.bean;

/**
 * Element of PopBean's second list; nothing reads its content.
 */
public class PopBeanS {
}
