package com.braravel.wayk.entity

/** Posted on the EventBus when the user declines an update; LaunchActivity then goes on. */
class CancelUpdateEvent
