package o

/** A state of the live stream's Q&A: idle (QnaStateIdle) or ended (SessionComplete). */
abstract class QnaStateBase
