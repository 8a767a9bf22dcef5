#!/bin/sh
# Registers the mail-client stand-in (mailto-recorder) as this user's handler for mailto: URIs.
set -e
here=$(cd "$(dirname "$0")" && pwd)
chmod +x "$here/mailto-recorder"
apps="${XDG_DATA_HOME:-$HOME/.local/share}/applications"
config="${XDG_CONFIG_HOME:-$HOME/.config}"
mkdir -p "$apps" "$config"
cat > "$apps/mailto-recorder.desktop" <<DESKTOP
[Desktop Entry]
Type=Application
Name=Mailto Recorder
Exec=$here/mailto-recorder %u
MimeType=x-scheme-handler/mailto;
NoDisplay=true
DESKTOP
cat > "$config/mimeapps.list" <<LIST
[Default Applications]
x-scheme-handler/mailto=mailto-recorder.desktop
LIST
