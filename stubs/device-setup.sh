#!/usr/bin/env bash
# Stand-in for the parts of a phone's file system that Robolectric lacks and the app uses:
# the app's data folder, where NewSplash unpacks ffmpeg, and /system/bin/chmod, which it runs
# on the binary. Needs root (CI runs as root).
set -euo pipefail
mkdir -p /data/data/photovideo.videoeditor /system/bin
[ -e /system/bin/chmod ] || ln -s "$(command -v chmod)" /system/bin/chmod
