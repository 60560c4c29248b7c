#!/usr/bin/env bash
# Installs what the build and the tests need (as root): Debian's aapt, framework-res.apk and
# ffmpeg, and links ffmpeg where the app runs it on a device.
set -euo pipefail
apt-get update
apt-get install -y aapt android-framework-res ffmpeg
mkdir -p /data/data/slow.motion.motionvideo.slowmotionvideo
ln -sf "$(command -v ffmpeg)" /data/data/slow.motion.motionvideo.slowmotionvideo/ffmpeg
