package o

/** The outcome of one [StepRunner] step (written from its caller; it names no members). */
interface StepResult
