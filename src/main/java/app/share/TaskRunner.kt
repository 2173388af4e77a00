package app.share

import backends.Backends
import storage.EventStorage
import work.SchedulerSource
import java.util.concurrent.Executor

/** Kind 0's product: runs scheduled tasks with the parts it was built from. */
class TaskRunner(
    val executor: Executor,
    val backends: Backends,
    val scheduler: SchedulerSource,
    val storage: EventStorage,
    val guard: EventStorage
)
