package o

/** What a [StepRunner.Factory] builds its steps against (written from its caller; it names no members). */
interface StepRegistry
