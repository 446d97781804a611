// Stand-in for the Fetch2 library's com.tonyodev.fetch2core.DownloadBlock (not served by any
// registry). This Fetch downloads each file in one piece, so it reports no blocks.
package com.tonyodev.fetch2core

interface DownloadBlock
