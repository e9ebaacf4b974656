package o

/** The answer of PrireRoApi.renewSession; its callers read only the response's status, none of its fields. */
class RenewalResponse
