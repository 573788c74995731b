package events

/** Posted when the app config has loaded. */
class ConfigUpdateEvent
