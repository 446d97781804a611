package com.talvonix.talvonix.network_core

import java.io.IOException

/**
 * A failure on the server's side. CommonResource checks it before IOException, so it gets its own
 * message.
 */
class ServerException : IOException()
