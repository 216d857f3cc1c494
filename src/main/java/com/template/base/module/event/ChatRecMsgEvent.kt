package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import io.rong.imlib.model.Message

/**
 * A message received from the IM SDK.
 */
class ChatRecMsgEvent(val message: Message) : LiveEvent
