#!/usr/bin/env bash
# Android parts of the Maven build, run from generate-sources:
# - unpacks the AARs' classes onto the class path (test-only AARs into target/test-classes);
# - makes R.java and the resources .apk with Debian's aapt from the app's and the AARs' res;
# - builds the native stand-in libraries for this machine;
# - writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native" "$T/aars"

# AARs.
runtime=$(tr ':' '\n' < "$T/aar-runtime.txt")
test_only=$(tr ':' '\n' < "$T/aar-test.txt" | grep -vxF -f <(echo "$runtime") || true)
res_dirs=()
packages=()
unpack() { # aar, classes dir
	local name dir
	name=$(basename "$1" .aar)
	dir=$T/aars/$name
	if [ ! -f "$dir/.done" ]; then
		rm -rf "$dir" && mkdir -p "$dir"
		unzip -q -o "$1" -d "$dir"
		[ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
		for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
		if [ -d "$dir/res" ]; then
			# aapt v1 reads neither <id name=".."/> nor a format on android: attrs.
			cp -r "$dir/res" "$dir/res-aapt"
			find "$dir/res-aapt" -path '*/values*/*.xml' -exec sed -i -E \
				-e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
				-e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
				-e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
		fi
		touch "$dir/.done"
	fi
	if [ -d "$dir/res-aapt" ] && [ -s "$dir/R.txt" ]; then
		res_dirs+=(-S "$dir/res-aapt")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
}
for a in $runtime; do unpack "$a" "$T/classes"; done
for a in $test_only; do unpack "$a" "$T/test-classes"; done

# aapt v1 fails on forward @id references: declare every id the libraries use.
ids=$T/aar-ids/values
mkdir -p "$ids"
{
	echo '<?xml version="1.0" encoding="utf-8"?><resources>'
	grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$T"/aars/*/res-aapt 2>/dev/null | sed -E 's/@\+?id\///' | sort -u \
		| sed 's#.*#<item type="id" name="&"/>#'
	echo '</resources>'
} > "$ids/ids.xml"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk \
	-S src/main/res "${res_dirs[@]}" -S "$T/aar-ids" "${assets[@]}" \
	-J "$T/generated-sources/r" --extra-packages "$extra" \
	-F "$T/resources.ap_"
# The javadoc aapt writes into each R.java only slows javac down.
find "$T/generated-sources/r" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +

# Native stand-ins: one shared library per folder of stubs/native.
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for d in stubs/native/*/; do
	[ -d "$d" ] || continue
	gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$(basename "$d").so" "$d"*.c
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.velvitra.vpn
EOF
