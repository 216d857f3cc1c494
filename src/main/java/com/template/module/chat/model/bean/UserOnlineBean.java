package com.template.module.chat.model.bean;

/**
 * One entry of the chat record detail (ons-sms/private/chat/record/detail); only its type is used, as
 * the element type of that list.
 */
public class UserOnlineBean {
}
