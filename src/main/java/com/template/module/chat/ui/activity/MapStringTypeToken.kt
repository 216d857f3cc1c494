/*
 * Subclass that lets Guava's TypeToken capture the full generic type Map<String, String>.
 */
package com.template.module.chat.ui.activity

class MapStringTypeToken : com.google.common.reflect.TypeToken<Map<String, String>>()
