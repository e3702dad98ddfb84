package com.iflytek.speech;

/** The listener type of the service-mode engines (the speech service's side); no such service runs here. */
public interface SpeechUnderstanderListener {
}
