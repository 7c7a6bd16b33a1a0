#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the classes of the aars that target/aars holds on the
# classpath (target/classes) and makes R for the app, org.cocos2dx.lib and each aar with
# resources, plus the resource apk that Robolectric loads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=(-S src/main/res)
packages=org.cocos2dx.lib
for aar in "$out"/aars/*.aar; do
	dir="$out/aar/$(basename "$aar" .aar)"
	unzip -qo "$aar" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
	done
	if [ -s "$dir/R.txt" ]; then
		if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
		packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
	--extra-packages "$packages" -F "$out/resources.ap_"
