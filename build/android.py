#!/usr/bin/env python3
"""Android build step for plain Maven: puts the classes of each AAR on the classpath and makes
R and the resource apk with Debian's aapt. Usage: android.py <basedir> <target dir> <aar list>"""
import os, re, subprocess, sys, zipfile

base, target, listing = sys.argv[1:4]
res_dirs, packages = [], []
for line in open(listing):
    m = re.match(r'\s*[^:\s]+:([^:]+):aar:[^:]+:(\w+):(\S+\.aar)', line)
    if not m:
        continue
    name, scope, path = m.groups()
    out = os.path.join(target, 'test-classes' if scope == 'test' else 'classes')
    unpacked = os.path.join(target, 'aar', name)
    with zipfile.ZipFile(path) as aar:
        aar.extractall(unpacked)
    libs = os.path.join(unpacked, 'libs')
    jars = ['classes.jar'] + (['libs/' + j for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
                              if os.path.isdir(libs) else [])
    for jar in jars:
        if os.path.exists(os.path.join(unpacked, jar)):
            with zipfile.ZipFile(os.path.join(unpacked, jar)) as classes:
                classes.extractall(out)
    res = os.path.join(unpacked, 'res')
    rtxt = os.path.join(unpacked, 'R.txt')
    if scope == 'test' or not os.path.isdir(res):
        continue
    # aapt 10 does not know three newer resource syntaxes: rewrite them to older equivalents.
    for folder, _, files in os.walk(res):
        for f in files:
            p = os.path.join(folder, f)
            if not f.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8').read()
            if os.path.basename(folder).startswith('values'):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            else:
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)
    res_dirs.append(res)
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        manifest = open(os.path.join(unpacked, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

r_out = os.path.join(target, 'generated-sources', 'r')
os.makedirs(r_out, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
       '-I', '/usr/share/android-framework-res/framework-res.apk',
       '-S', os.path.join(base, 'src/main/res')]
for r in res_dirs:
    cmd += ['-S', r]
cmd += ['-A', os.path.join(base, 'src/main/assets'), '-J', r_out, '-F', os.path.join(target, 'resources.ap_')]
if packages:
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
subprocess.run(cmd, check=True)
