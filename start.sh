#!/usr/bin/env bash
# Starts the goods server stand-in, runs MainActivity inside Robolectric, prints the texts on its
# screen and writes target/screen.png, then stops both.
set -e
cd "$(dirname "$0")"
java stubs/server/goodsserver/GoodsServer.java &
server=$!
trap 'kill $server' EXIT
sleep 3
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false | grep '^screen: '
